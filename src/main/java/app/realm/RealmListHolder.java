package app.realm;

import records.InviteTypeRealm;

/**
 * A named, labelled owner of a list of InviteTypeRealm objects.
 */
public interface RealmListHolder {
	
	public String getName();
	public void setName(String name);
	
	public String getLabel();
	public void setLabel(String label);
	
	public RealmList<InviteTypeRealm> getEntries();
	public void setEntries(RealmList<InviteTypeRealm> entries);
		
}
