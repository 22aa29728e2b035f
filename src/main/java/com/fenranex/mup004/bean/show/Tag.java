/*
 * Describes one selectable tag with an id, a title, a checked flag and three drawable resource
 * ids. It implements Serializable, so instances can be written to and read back from object
 * streams.
 */
package com.fenranex.mup004.bean.show;

import java.io.Serializable;

/**
 * 标签bean
 */
public class Tag implements Serializable {
	
	/**
	 * A fixed version id. Keeping it unchanged lets earlier serialized Tags still deserialize
	 * after compatible field changes; changing it makes reading old data fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2684657309332033242L;
	
	private int id;
	private String title;
	private boolean isChecked;
	
	/**
	 * Resource ids default to 0. The two-argument constructor sets only id and title, so it leaves
	 * all three ids at 0 and isChecked false.
	 */
	private int backgroundResId;
	private int leftDrawableResId;
	private int rightDrawableResId;
	public Tag() {
		
	}
	public Tag(int id,String title){
		this.id=id;
		this.title=title;
	}
	public int getBackgroundResId() {
		return backgroundResId;
	}

	public int getId() {
		return id;
	}

	public int getLeftDrawableResId() {
		return leftDrawableResId;
	}

	public int getRightDrawableResId() {
		return rightDrawableResId;
	}

	public String getTitle() {
		return title;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setBackgroundResId(int backgroundResId) {
		this.backgroundResId = backgroundResId;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLeftDrawableResId(int leftDrawableResId) {
		this.leftDrawableResId = leftDrawableResId;
	}

	public void setRightDrawableResId(int rightDrawableResId) {
		this.rightDrawableResId = rightDrawableResId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	
}
