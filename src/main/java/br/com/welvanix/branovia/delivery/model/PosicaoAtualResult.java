/*
 * Result of a position lookup: latitude and longitude kept as strings plus a message, all set by
 * the constructor, with no setters.
 */
package br.com.welvanix.branovia.delivery.model;

public class PosicaoAtualResult {
    
    private String latitude;
    private String longitude;
    private String msg;

	public PosicaoAtualResult(String latitude, String longitude, String msg) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.msg = msg;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getMsg() {
		return msg;
	}
}
