package app.realm;

import records.CheckinEntry;

/**
 * A named, labelled owner of a list of CheckinEntry objects.
 */
public interface RealmListHolder {
	
	public String getName();
	public void setName(String name);
	
	public String getLabel();
	public void setLabel(String label);
	
	public RealmList<CheckinEntry> getEntries();
	public void setEntries(RealmList<CheckinEntry> entries);
		
}
