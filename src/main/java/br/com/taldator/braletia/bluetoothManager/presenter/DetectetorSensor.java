/*
 * Runs as an Android service that listens to the accelerometer and the magnetometer, keeps the
 * latest reading of each, and on every magnetometer event tries four gesture tests in a fixed
 * order. Each test rebuilds the orientation from the shared gravity and geomagnetic fields, so no
 * test can match until both sensors have reported at least once. Only the tilt-up test acts, by
 * asking the shared LockBleConnector to scan; the other tests only log. onCreate attaches this
 * service to the connector singleton, and onDestroy stops and clears that singleton, so a later
 * start builds a new connector.
 */
package br.com.taldator.braletia.bluetoothManager.presenter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.util.Log;

import app.ble.DeviceStateListener;
import app.ble.LockBleConnector;

/**
 * <p>
 * Background service that reads the accelerometer and the magnetometer to
 * detect phone gestures (tilt downwards, tilt upwards, turn left, turn right).
 * Tilting the phone upwards starts a scan for devices.
 * </p>
 *
 */

public class DetectetorSensor extends Service implements SensorEventListener, DeviceStateListener {

	public SensorManager sensorManager = null;
	public LockBleConnector controller;
    /**
     * Overwritten on each gesture test with a unit-length copy of gravity.
     */
    public float[] normalizedGravity = new float[3];
    public Sensor magnetometer;
    public Sensor accelerometer;
    /**
     * Radians from SensorManager.getOrientation; each gesture test overwrites both before reading
     * them.
     */
    public float roll, pitch;
    /**
     * Latest accelerometer values; null until the first accelerometer event, and the gesture tests
     * do nothing while it is null.
     */
    public float[] gravity;
    /**
     * Latest magnetometer values; null until the first magnetometer event.
     */
    public float[] geomagnetic;

	@Override
	public void onCreate(){
		super.onCreate();

		Log.e(">>>>>>>>>>>>>>>>>","ON CREATE SERVICE");

		this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        // Both sensors report to this same listener, and onSensorChanged tells them apart by
        // sensor type.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
		sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
		
		SharedPreferences prefs = this.getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);
        prefs.getString("imei_key_shared_pref", null);

		// shared connector instance, created on first use
		if (LockBleConnector.instance == null) {
			LockBleConnector.instance = new LockBleConnector(this, this);
		}

		// The connector is reused when it already exists, but in both cases its listener field is
		// set to this service.
		controller = LockBleConnector.instance;
		controller.listener = this;
	}

	@Override
	public void onDestroy(){

		Log.e(">>>>>>>>>>>>>>>>>","DESTROYING SERVICE");

		// This overload removes the listener from every sensor, so it undoes both registrations
		// made in onCreate.
		sensorManager.unregisterListener(DetectetorSensor.this);

		// Scanning and connections are stopped while the references still exist; after that the
		// singleton and its fields are cleared, so the next onCreate builds a fresh connector.
		controller.stopScanning();
		controller.disconnectAnyActiveConnection();
		LockBleConnector.instance = null;
		controller.listener = null;
		controller.context = null;
		controller = null;

      	super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is only started and stopped.
		return null;
	}


	/**
	 * All the DeviceStateListener callbacks from here on have empty bodies, so events the
	 * connector passes to this listener have no effect here.
	 */
	@Override
	public void onReady() {
	}

	@Override
	public void onDeviceChanged(String message, boolean success) {
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onError(String message) {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onTimeout() {
	}

	@Override
	public void onMessage(String message) {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConnecting() {
	}

	@Override
	public void onDisconnected() {
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}

	@Override
	public void onSensorChanged(SensorEvent event) {

		Log.e("***********************", " event.sensor.getType() " + event.sensor.getType());

		// The flags start as false on every event, and no result is kept from one event to the
		// next.
		boolean isTiltUp = false, isTiltDown = false, isTurnLeft = false, isTurnRight= false;
		
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// An accelerometer event only stores the reading; the gestures are evaluated only when
			// a magnetometer event arrives.
			gravity = event.values;
			Log.e("#######################", "Sensor.TYPE_ACCELEROMETER mGravity "+gravity);
		} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			geomagnetic = event.values;
			Log.e("#######################", "Sensor.TYPE_MAGNETIC_FIELD mGeomagnetic "+geomagnetic);

			// gestures are checked in order; the first one that matches wins

			/* if tilt downwards **/
			isTiltDown = downwards(isTiltDown);

			if (!isTiltDown) {
				/* if tilt upwards **/
				isTiltUp = upwards(isTiltUp);

				if (!isTiltUp) {
					/* if turn left **/
					isTurnLeft = turnLeft(isTurnLeft);

					if (!isTurnLeft) {
						/* if turn right **/
						isTurnRight = turnRight(isTurnRight);
					}
				}
			}
		}else{
			// Any other sensor type is only logged.
			Log.e("#######################", "OPS NO SENSOR TYPE ");
		}

	}


	/**
	 * Rebuilds the orientation from gravity and geomagnetic and reports a right turn when pitch is
	 * negative and roll is below -0.5 rad, which is about -29°. When either array is null or the
	 * rotation matrix cannot be built, it returns the flag it was given. It also overwrites the
	 * pitch, roll and normalizedGravity fields as it works.
	 */
	private boolean turnRight(boolean isTurnRight) {
		
		float[] values = new float[3];
		float[] R = new float[9];
		
		if (gravity != null && geomagnetic != null) {
			
	        // getRotationMatrix returns false when no matrix can be built, for example in free
	        // fall. The second matrix it fills is the inclination matrix, which is discarded here.
	        boolean success = SensorManager.getRotationMatrix(R, new float[9], gravity, geomagnetic);
	        if (success) {
	        	
	            // getOrientation fills values as azimuth, pitch and roll in radians, which is why
	            // indices 1 and 2 are read.
	            SensorManager.getOrientation(R, values);
	            pitch = values[1];
	            roll = values[2];

	            normalizedGravity = gravity.clone();
	             
                double vMag = Math.sqrt(normalizedGravity[0]*normalizedGravity[0] + normalizedGravity[1]*normalizedGravity[1] + normalizedGravity[2]*normalizedGravity[2]);    
                normalizedGravity[0] = (float) (normalizedGravity[0] / vMag);
                normalizedGravity[1] = (float) (normalizedGravity[1] / vMag);
                normalizedGravity[2] = (float) (normalizedGravity[2] / vMag);

                int inclination = (int) Math.round(Math.toDegrees(Math.acos(normalizedGravity[2])));
                
                Float r = new Float(roll);
                Float r1 = new Float(0f);
                Float r2 = new Float(+0.2f);
                Float r3 = new Float(-0.2f);
                
                int rollSign = r.compareTo(r1);
                int belowUpper = r2.compareTo(r);
                int aboveLower = r.compareTo(r3);
                
                Log.e("#######################", "#####################################################");
                Log.e("-----------------------", "(pitch < 0 " + (pitch < 0) );
                Log.e("-----------------------", "roll " + roll);
                Log.e("#######################", "#####################################################");
                
                // Example: pitch -0.3 and roll -0.7 match, while roll -0.4 does not.
                if( ( pitch < 0) && ( roll < -0.5f) ){
                	isTurnRight = true;
                    Log.e(">>>>>>>>>>>>>>>>>>>>>>>", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    Log.e("#######################", "test turn right");
                }
	            
            }
		}

		return isTurnRight;
	}

	/**
	 * Follows the same steps as turnRight, but requires roll above +0.5 rad where turnRight
	 * requires roll below -0.5 rad.
	 */
	private boolean turnLeft(boolean isTurnLeft) {
		
		float[] values = new float[3];
		float[] R = new float[9];
		
		if (gravity != null && geomagnetic != null) {
			
	        boolean success = SensorManager.getRotationMatrix(R, new float[9], gravity, geomagnetic);
	        if (success) {
	        	
	            SensorManager.getOrientation(R, values);
	            pitch = values[1];
	            roll = values[2];

	            normalizedGravity = gravity.clone();
	             
                double vMag = Math.sqrt(normalizedGravity[0]*normalizedGravity[0] + normalizedGravity[1]*normalizedGravity[1] + normalizedGravity[2]*normalizedGravity[2]);    
                normalizedGravity[0] = (float) (normalizedGravity[0] / vMag);
                normalizedGravity[1] = (float) (normalizedGravity[1] / vMag);
                normalizedGravity[2] = (float) (normalizedGravity[2] / vMag);

                int inclination = (int) Math.round(Math.toDegrees(Math.acos(normalizedGravity[2])));
                
                Float r = new Float(roll);
                Float r1 = new Float(0f);
                Float r2 = new Float(+0.2f);
                Float r3 = new Float(-0.2f);
                
                int rollSign = r.compareTo(r1);
                int belowUpper = r2.compareTo(r);
                int aboveLower = r.compareTo(r3);
                
                Log.e("#######################", "#####################################################");
                Log.e("-----------------------", "(pitch < 0 " + (pitch < 0) );
                Log.e("-----------------------", "roll " + roll);
                Log.e("#######################", "#####################################################");
                
                // Left turn: pitch < 0 and roll above 0.5 rad, which is about 29°.
                if( ( pitch < 0) && ( roll > 0.5f) ){
                	isTurnLeft = true;
                    Log.e(">>>>>>>>>>>>>>>>>>>>>>>", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    Log.e("#######################", "test turn left");
                }
	            
            }
		}

		return isTurnLeft;
	}

	/**
	 * Uses the same orientation steps as the other tests, then requires a negative pitch, a roll
	 * near zero and an inclination strictly between 30° and 40°. Only this test has a side effect
	 * beyond logging: it asks the connector to scan.
	 */
	private boolean upwards(boolean isTiltUp) {
	
		float[] values = new float[3];
		float[] R = new float[9];
		
		if (gravity != null && geomagnetic != null) {
			
	        boolean success = SensorManager.getRotationMatrix(R, new float[9], gravity, geomagnetic);
	        if (success) {
	        	
	            SensorManager.getOrientation(R, values);
	            pitch = values[1];
	            roll = values[2];

	            normalizedGravity = gravity.clone();
	             
                double vMag = Math.sqrt(normalizedGravity[0]*normalizedGravity[0] + normalizedGravity[1]*normalizedGravity[1] + normalizedGravity[2]*normalizedGravity[2]);    
                normalizedGravity[0] = (float) (normalizedGravity[0] / vMag);
                normalizedGravity[1] = (float) (normalizedGravity[1] / vMag);
                normalizedGravity[2] = (float) (normalizedGravity[2] / vMag);

                // Inclination is the angle between gravity and the screen's z axis. For example,
                // gravity (0, 5.5, 8.1) has a magnitude of about 9.79, a normalized z of about
                // 0.827 and acos of about 34.1°, which rounds to 34 and falls in this test's
                // window. Lying flat face up gives 0°, and face down gives 180°.
                int inclination = (int) Math.round(Math.toDegrees(Math.acos(normalizedGravity[2])));
                
                Float r = new Float(roll);
                Float r1 = new Float(0f);
                Float r2 = new Float(+0.2f);
                Float r3 = new Float(-0.2f);
                
                // Float.compareTo gives these signs: rollSign > 0 when roll > 0, belowUpper > 0
                // when roll < 0.2, and aboveLower > 0 when roll > -0.2. A roll of exactly 0.0f
                // makes rollSign 0, so it fails both branches.
                int rollSign = r.compareTo(r1);
                int belowUpper = r2.compareTo(r);
                int aboveLower = r.compareTo(r3);
                
                // roll close to zero: 0 < roll < 0.2 or -0.2 < roll < 0
                if( ( pitch < 0) && ( (  rollSign > 0  && belowUpper > 0) || (rollSign < 0  &&  aboveLower > 0 ) ) && ( inclination > 30 && inclination < 40) ){
                	isTiltUp = true;
                    Log.e(">>>>>>>>>>>>>>>>>>>>>>>", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    Log.e("#######################", "test tilt upwards");
                    
                    // This runs on every magnetometer event that matches, so holding the pose
                    // calls scanForDevices once per event.
                    controller.scanForDevices(false);
                }
	            
            }
		}

		return isTiltUp;
	}

	/**
	 * Uses the same checks as upwards, with the inclination window moved to between 140° and 170°,
	 * where the screen faces mostly downward. For example, gravity (0, 4.0, -9.0) has a magnitude
	 * of about 9.85, a normalized z of about -0.914 and acos of about 156°, so it matches. A match
	 * only logs and returns true.
	 */
	private boolean downwards(boolean isTiltDown) {
		
		float[] values = new float[3];
		float[] R = new float[9];
		
		if (gravity != null && geomagnetic != null) {
			
	        boolean success = SensorManager.getRotationMatrix(R, new float[9], gravity, geomagnetic);
	        if (success) {
	        	
	            SensorManager.getOrientation(R, values);
	            pitch = values[1];
	            roll = values[2];

	            normalizedGravity = gravity.clone();
	             
                double vMag = Math.sqrt(normalizedGravity[0]*normalizedGravity[0] + normalizedGravity[1]*normalizedGravity[1] + normalizedGravity[2]*normalizedGravity[2]);    
                normalizedGravity[0] = (float) (normalizedGravity[0] / vMag);
                normalizedGravity[1] = (float) (normalizedGravity[1] / vMag);
                normalizedGravity[2] = (float) (normalizedGravity[2] / vMag);

                int inclination = (int) Math.round(Math.toDegrees(Math.acos(normalizedGravity[2])));
                
                Float r = new Float(roll);
                Float r1 = new Float(0f);
                Float r2 = new Float(+0.2f);
                Float r3 = new Float(-0.2f);
                
                int rollSign = r.compareTo(r1);
                int belowUpper = r2.compareTo(r);
                int aboveLower = r.compareTo(r3);
                
                // roll close to zero: 0 < roll < 0.2 or -0.2 < roll < 0
                if( (pitch < 0) &&  ( ( rollSign > 0  && belowUpper > 0 ) || (rollSign < 0  &&  aboveLower > 0 ) ) &&  ( inclination > 140 && inclination < 170 ) ){
                	isTiltDown = true;
                    Log.e(">>>>>>>>>>>>>>>>>>>>>>>", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    Log.e("#######################", "test tilt downwards");
                }
	            
            }
		}

		return isTiltDown;
	}

}
