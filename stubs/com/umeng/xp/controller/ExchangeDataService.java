/*
 * Stand-in for the vendor's promotion SDK (an ad service, not rebuilt): the promotion data source.
 */
package com.umeng.xp.controller;

public class ExchangeDataService {
	public int autofill;
}
