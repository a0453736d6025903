package com.vellalia.tivs.model;

//与CacheUtils相同
public class CacheaUtils extends CacheUtils {
}
