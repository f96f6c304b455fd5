package app.invite;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import br.com.taldator.braletia.accessManagement.boundary.CreateInviteSelectPlaceActivity;

import app.persistence.InviteStore;

import java.util.HashMap;
import java.util.TreeMap;

import fd.b_2;

/**
 * The kind chooses the use: 4 for the empty constructor, 0 for the place-activity constructor, or
 * any value passed to the general one.
 */
public class PlaceLookupTask implements b_2 {
	
	public Object owner;
	
	public Object arg;
	
	public final int kind;
	
	
	public PlaceLookupTask() {
		
		this.kind = 4;
	}
	
	
	public PlaceLookupTask(final CreateInviteSelectPlaceActivity owner, final io.realm.m_2 applicationRealm) {
		
		this.kind = 0;
		this.arg = owner;
		this.owner = new InviteStore(applicationRealm);
	}
	
	
	/**
	 * This requires owner to be an o5.s0_2 and arg to be a String.
	 */
	public final Object lookupValue() {
		
		o5.s0_2 source = (o5.s0_2) owner;
		
		String value = (String) arg;
		
		ContentResolver contentResolver = source.a.getContentResolver();
		
		Uri uri = o5.m0_2.a;
		
		Object obj;
		String cached;
		
		synchronized (o5.m0_2.class) {
			
			// On first use the map is created and an observer is registered. Later, when flag e
			// was set, it is cleared and every map is emptied, k is replaced and l is reset.
			if (o5.m0_2.f == null) {
				
				o5.m0_2.e.set(false);
				
				o5.m0_2.f = new HashMap<String, String>();
				
				o5.m0_2.k = new Object();
				
				o5.m0_2.l = false;
				
				contentResolver.registerContentObserver(o5.m0_2.a, true, new o5.l0_2());
			}
			else
				if (o5.m0_2.e.getAndSet(false)) {
					
					o5.m0_2.f.clear();
					
					o5.m0_2.g.clear();
					
					o5.m0_2.h.clear();
					
					o5.m0_2.i.clear();
					
					o5.m0_2.j.clear();
					
					o5.m0_2.k = new Object();
					
					o5.m0_2.l = false;
				}
			
			// Read under the lock before the query runs outside it. A reset in between replaces k,
			// so obj and k then differ.
			obj = o5.m0_2.k;
			
			cached = null;
			
			if (o5.m0_2.f.containsKey(value)) {
				String stored = o5.m0_2.f.get(value);
				
				if (stored != null) {
					cached = stored;
				}
				
				return cached;
			}
			
			for (String prefix : o5.m0_2.m) {
				
				// A key under a known prefix is answered only from the bulk load. It never reaches
				// the single-key query below, and a key missing from that load returns null.
				if (value.startsWith(prefix)) {
					
					if (!o5.m0_2.l || o5.m0_2.f.isEmpty()) {
						
						//Load every value under the known prefixes at once
						String[] prefixes = o5.m0_2.m;
						
						HashMap<String, String> values = o5.m0_2.f;
						
						Cursor prefixCursor = contentResolver.query(o5.m0_2.b, null, null, prefixes, null);
						
						TreeMap<String, String> map = new TreeMap<>();
						
						if (prefixCursor != null) {
							try {
								while (prefixCursor.moveToNext()) {
									map.put(prefixCursor.getString(0), prefixCursor.getString(1));
								}
							}
							finally {
								prefixCursor.close();
							}
						}
						
						values.putAll(map);
						
						o5.m0_2.l = true;
						
						if (o5.m0_2.f.containsKey(value)) {
							String str = o5.m0_2.f.get(value);
							
							if (str != null) {
								cached = str;
							}
							
							return cached;
						}
					}
					
					return cached;
				}
				
			}
		}
		
		// Any other key not yet in f is looked up alone. An empty cursor is recorded with a null
		// value and returns null.
		Cursor cursor = contentResolver.query(o5.m0_2.a, null, null, new String[] { value }, null);
		
		if (cursor != null) {
			
			try {
				
				if (!cursor.moveToFirst()) {
					
					o5.m0_2.a(obj, value, null);
				}
				else {
					
					String string = cursor.getString(1);
					
					if (string != null && string.equals(null)) {
						string = null;
					}
					
					o5.m0_2.a(obj, value, string);
					
					if (string != null) {
						cached = string;
					}
				}
			}
			finally {
				cursor.close();
			}
		}
		
		return cached;
	}
	
	
	/**
	 * Requires arg to be int[32][16][4]. Byte i is looked up twice: its low nibble in table i*2
	 * and its high nibble in table i*2+1, each giving four ints.
	 */
	public final void decryptBlock(byte[] block) {
		
		int state_0 = 0;
		int state_1 = 0;
		int state_2 = 0;
		int state_3 = 0;
		for (int i = 15; i >= 0; i--) {
			state_0 ^= ((int[][][]) arg)[i * 2][block[i] & 0x0F][0];
			state_1 ^= ((int[][][]) arg)[i * 2][block[i] & 0x0F][1];
			state_2 ^= ((int[][][]) arg)[i * 2][block[i] & 0x0F][2];
			state_3 ^= ((int[][][]) arg)[i * 2][block[i] & 0x0F][3];
			state_0 ^= ((int[][][]) arg)[i * 2 + 1][(block[i] & 0xF0) >>> 4][0];
			state_1 ^= ((int[][][]) arg)[i * 2 + 1][(block[i] & 0xF0) >>> 4][1];
			state_2 ^= ((int[][][]) arg)[i * 2 + 1][(block[i] & 0xF0) >>> 4][2];
			state_3 ^= ((int[][][]) arg)[i * 2 + 1][(block[i] & 0xF0) >>> 4][3];
		}
		b.a_2.k0(new int[] { state_0, state_1, state_2, state_3 }, block);
	}
	
	
	public PlaceLookupTask(final Object owner, final int kind, final Object arg) {
		
		this.kind = kind;
		this.owner = owner;
		this.arg = arg;
	}
	
	
	/**
	 * Every kind returns owner, so owner must be an m8.b_2.
	 */
	public final m8.b_2 getResult() {
		
		switch (kind) {
			case 2:
				return (m8.b_2) owner;
			default:
				return (m8.b_2) owner;
		}
	}
	
	
}
