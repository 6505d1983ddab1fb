/*
 * Supplies the xUtils DB cache with per-URL rules. A key that exactly matches an entry in the
 * low-frequency list gets seven days, and any other key gets five hours. A key that matches an
 * entry in the no-cache list is not cached.
 */
package com.kakao.topsales.config;

import com.lidroid.xutils.http.DBCacheConfig;

public class MyDBCacheConfig extends DBCacheConfig{
   
	//频率
	public static final Long HIGH_FREQUENCY = 5 * 60 * 60 * 1000l;
	/**
	 * Seven days in milliseconds, 604,800,000. The high-frequency value is 18,000,000, which is
	 * five hours.
	 */
	public static final Long LOW_FREQUENCY = 7*24*60*60*1000l;
	//key范围
	private String[] lowFrequencyArray= new String[]{
	};
	//无需缓存的范围
	private String[] notCacheArray= new String[]{
			
	};
	@Override
	protected Long getFrequency(String url) {
		// Matching is exact string equality, with no prefix or pattern matching.
		for(int i=0;i<lowFrequencyArray.length;i++){
			if(url.equals(lowFrequencyArray[i])){
				return LOW_FREQUENCY;
			}
		}
		return HIGH_FREQUENCY;
	}

	@Override
	protected boolean isCache(String urlKey) {
		for(int i=0;i<notCacheArray.length;i++){
			if(urlKey.equals(notCacheArray[i])){
				return false;
			}
		}
		return true;
	}

}
