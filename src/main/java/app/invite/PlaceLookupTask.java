/*
 * Carries a kind code with an owner and an argument. The no-argument constructor sets kind 4, and
 * the activity constructor sets kind 0 with an InviteStore as owner and the activity as argument.
 */
package app.invite;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import br.com.taldator.braletia.accessManagement.boundary.CreateInviteSelectPlaceActivity;

import app.persistence.InviteStore;

import java.util.HashMap;
import java.util.TreeMap;


public class PlaceLookupTask {
	
	public Object owner;
	
	public Object arg;
	
	public final int kind;
	
	
	public PlaceLookupTask() {
		
		this.kind = 4;
	}
	
	
	public PlaceLookupTask(final CreateInviteSelectPlaceActivity owner, final io.realm.Realm applicationRealm) {
		
		this.kind = 0;
		this.arg = owner;
		this.owner = new InviteStore(applicationRealm);
	}
	
	
	public PlaceLookupTask(final Object owner, final int kind, final Object arg) {
		
		this.kind = kind;
		this.owner = owner;
		this.arg = arg;
	}
	
	
}
