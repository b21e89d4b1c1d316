package com.zenranex.downjoy.immt_a_chs.test;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
	public final static boolean DEBUG = false;
}
