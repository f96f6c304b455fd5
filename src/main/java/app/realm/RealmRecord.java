/*
 * Declares the getter and setter pairs of a record with five string properties, six boolean flags
 * read through is-prefixed getters, a long timestamp, an int position and a RealmList of
 * TimedRecord items. Each setter takes the same type its getter returns. The interface holds no
 * state and leaves storage, defaults and validation to implementers.
 */
package app.realm;

import records.TimedRecord;

public interface RealmRecord {
	
	public boolean isFlagged();
	public void setFlagged(boolean flagged);
	
	public String getName();
	public void setName(String name);
	
	public boolean isEnabled();
	public void setEnabled(boolean enabled);
	
	public boolean isReady();
	public void setReady(boolean ready);
	
	public String getTitle();
	public void setTitle(String title);
	
	public String getSubtitle();
	public void setSubtitle(String status);
	
	public String getUrl();
	public void setUrl(String url);
	
	public long getTimestamp();
	public void setTimestamp(long time);
	
	public boolean isSelected();
	public void setSelected(boolean selected);

	public boolean isVisible();
	public void setVisible(boolean visible);
	
	public boolean isActive();
	public void setActive(boolean active);
	
	public String getNote();
	public void setNote(String note);
	
	public int getPosition();
	public void setPosition(int pos);
	
	public RealmList<TimedRecord> getItems();
	public void setItems(RealmList<TimedRecord> trecs);
	
}
