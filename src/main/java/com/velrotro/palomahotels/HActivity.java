/*
 * Value holder for an int id and three strings. They are set once in the constructor and only read
 * through getters, because there are no setters.
 */
package com.velrotro.palomahotels;

public class HActivity {
	
	private int activityId;
	private String tanimi;
	private String foto; 
	private String festival;
	
	public HActivity(int activityId,String tanimi,String foto,String festival)
	{
		this.activityId=activityId;
		this.tanimi=tanimi;
		this.foto=foto;
		this.festival=festival;
	}

	public int getActivityId() {
		return activityId;
	}

	public String getTanimi() {
		return tanimi;
	}

	public String getFoto() {
		return foto;
	}

	public String getFestival() {
		return festival;
	}
	

}
