/*
 * Runs when a button of a gateway dialog is tapped. It dismisses that dialog and opens a yes/no
 * confirmation titled with the gateway's name. Confirming shows the fragment's progress bar and
 * re-initialises the SDK with the stored user's id and token. It then either reports SDK_NOT_INIT
 * or a missing Bluetooth or location permission to ResetGatewayErrorListener, or enqueues a server
 * delete of the gateway. One of two endpoints is chosen by the manager's simplifiedUser flag, and
 * replies go to ResetGatewayServerCallback wrapping that same listener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.TtlockGatewayJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;
import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;
import br.com.taldator.braletia_android_sdk.BraletiaSdk;
import br.com.taldator.braletia_android_sdk.braletiaServer.BraletiaServerInterface;

import app.invite.AccessDataPresenter;
import app.invite.ResetGatewayErrorListener;
import app.lock.callbacks.ResetGatewayServerCallback;
import app.lock.callbacks.SmartlockManager;
import app.scan.LockInfo;

public final class DeleteGatewayClickListener implements DialogInterface.OnClickListener
{
    /**
     * Supplies the context, resources, strings and presenter used by both the confirmation dialog
     * and the delete step.
     */
    public final DoorListFragment owner;
    public final TtlockGatewayJson gateway;

    public DeleteGatewayClickListener( final DoorListFragment owner, final TtlockGatewayJson gateway )
    {
        this.owner   = owner;
        this.gateway = gateway;
    }

    @Override
    public final void onClick( final DialogInterface dialog, final int which )
    {
        // The builder uses the fragment's stored context field, not the tapped dialog's.
        final AlertDialog.Builder builder = new AlertDialog.Builder( this.owner.context );
        builder.setTitle( this.gateway.getName() );
        builder.setMessage( this.owner.getResources().getString( R.string.are_you_sure_you_want_to_delete_this_gateway ) );
        builder.setPositiveButton( this.owner.getString( R.string.yes ), new DialogInterface.OnClickListener()
        {
            @Override
            public final void onClick( final DialogInterface dialog, final int id )
            {
                final LockInfo ttLock = new LockInfo();

                // The LockInfo fields are filled crosswise: address gets the gateway name, name
                // gets the advertise name and serial gets the MAC address; only serial is sent to
                // the server.
                ttLock.address = DeleteGatewayClickListener.this.gateway.getName();
                ttLock.name    = DeleteGatewayClickListener.this.gateway.getAdvertiseName();
                ttLock.serial  = DeleteGatewayClickListener.this.gateway.getMacAddress();

                final DoorListFragment owner = DeleteGatewayClickListener.this.owner;
                final AccessDataPresenter presenter = owner.presenter;
                final Context context = owner.context;

                // The presenter's view is cast to DoorListFragment; when its progress bar is null,
                // the indicator step is skipped.
                final View loadingView = ( ( DoorListFragment ) presenter.view ).progressBar;
                if ( loadingView != null )
                { loadingView.setVisibility( View.VISIBLE ); }

                // The id and token passed to init come from the user stored by the presenter's own
                // presenter.
                final UserJson user = presenter.presenter.loadUser();
                final BraletiaSdk sdk = BraletiaSdk.getInstance();
                // configure runs on every confirmation with the current user's id and token,
                // before BraletiaSdk.initialized is read.
                sdk.init( context, String.valueOf( user.getId() ), user.getMobileToken(), Boolean.FALSE );

                Log.e( "=============", "deleteTtlockGateway -> " + ttLock.address );
                Log.e( "=============", "deleteTtlockGateway -> " + ttLock.name );
                Log.e( "=============", "deleteTtlockGateway -> " + ttLock.serial );

                final ResetGatewayErrorListener listener = new ResetGatewayErrorListener( presenter );

                if ( BraletiaSdk.initialized )
                {
                    final SmartlockManager manager = sdk.smartlockService;
                    final Context managerContext = manager.context;

                    // Bluetooth is checked before location, so when both permissions are missing
                    // only the Bluetooth error is reported.
                    if ( !HelperFunctions.isBluetoothPermissionGranted( managerContext ) )
                    {
                        final BraletiaError error = new BraletiaError();
                        error.errorCode = BraletiaError.ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED;
                        // The message is left empty; the error code alone tells the listener what
                        // failed.
                        error.message   = "";
                        listener.onError( error );
                    }
                    else if ( !HelperFunctions.isLocationPermissionGranted( managerContext ) )
                    {
                        final BraletiaError error = new BraletiaError();
                        error.errorCode = BraletiaError.ErrorCode.LOCATION_PERMISSION_NOT_GRANTED;
                        error.message   = "";
                        listener.onError( error );
                    }
                    else
                    {
                        final ResetGatewayServerCallback callback = new ResetGatewayServerCallback( listener );
                        // simplifiedUser true selects deleteTtLockGateway and false selects
                        // deleteTtLockGatewayBraletia; both take the account id first, then the
                        // token, then the MAC address.
                        final boolean ttlockServer = manager.simplifiedUser;
                        final String mobileToken = manager.accessToken;
                        final String userId = manager.accountId;
                        final BraletiaServerInterface server = manager.server;

                        if ( ttlockServer )
                        { server.deleteTtLockGateway( userId, mobileToken, ttLock.serial ).enqueue( callback ); }
                        else
                        { server.deleteTtLockGatewayBraletia( userId, mobileToken, ttLock.serial ).enqueue( callback ); }
                    }
                }
                else
                {
                    // When the SDK is not initialised, no request is made and only SDK_NOT_INIT
                    // reaches the listener.
                    final BraletiaError error = new BraletiaError();
                    error.errorCode = BraletiaError.ErrorCode.SDK_NOT_INIT;
                    error.message   = "";
                    listener.onError( error );
                }
            }
        } );
        // Declining hands the tap to DismissClickListener and deletes nothing.
        builder.setNegativeButton( this.owner.getString( R.string.no ), new DismissClickListener() );

        // The tapped dialog is dismissed first, so only the confirmation remains on screen.
        dialog.dismiss();
        builder.show();
    }
}
