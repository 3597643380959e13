/*
 * Builds the addresses of config files and pictures from fixed prefixes. Every file address starts
 * with CONFIG_URL, so changing it moves them all.
 */
package com.seltebex.texaspoker.slovenski.model;

/**
 * Addresses of the config files and of the photo and prop pictures.
 */
public class Constant {
	public static final String CONFIG_URL		= "http://poker-config.example/config/";
	public static final String PROPS_URL		= CONFIG_URL + "props.xml";
	public static final String VIPCARD_URL		= CONFIG_URL + "vipcard.xml";
	public static final String EXPCARD_URL		= CONFIG_URL + "expcard.xml";
	public static final String EXPRESSION_URL	= CONFIG_URL + "expression.xml";

	/**
	 * facebookId is inserted as given, with no encoding. WorldRankModel passes a numeric username
	 * here with size 60.
	 */
	public static String getFacebookPhotoUrl(String facebookId, int size) {
		return "http://poker-photo.example/facebook/" + facebookId + "?size=" + size;
	}

	public static String getVisitorPhotoUrl(int userId) {
		return "http://poker-photo.example/visitor/" + userId;
	}

	/**
	 * The short is written in decimal, so propId 12 gives props/12.png under CONFIG_URL.
	 */
	public static String getPropsUrl(short propId) {
		return CONFIG_URL + "props/" + propId + ".png";
	}
}
