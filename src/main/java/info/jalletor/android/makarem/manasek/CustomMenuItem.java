/*
 * Holds one menu entry's caption, icon resource and id; CustomMenu uses the caption as the icon's
 * content description, and every field starts as null or -1 until set.
 */
package info.jalletor.android.makarem.manasek;

/**
 * One icon of the CustomMenu popup. The id tells the screen's MenuItemSelectedEvent which item was
 * tapped.
 */
public class CustomMenuItem {
	private String caption = null;
	private int imageResourceId = -1;
	private int id = -1;

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return caption;
	}

	public void setImageResourceId(int imageResourceId) {
		this.imageResourceId = imageResourceId;
	}

	public int getImageResourceId() {
		return imageResourceId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
