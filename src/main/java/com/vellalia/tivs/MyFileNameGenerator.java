/*
 * Names video cache files by the MD5 of the full url plus its path's extension.
 */
package com.vellalia.tivs;

import com.danikula.videocache.file.FileNameGenerator;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

//缓存文件名：url的MD5 + url的扩展名
public class MyFileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String url) {
        String path = url.split("[?#]")[0];
        int dot = path.lastIndexOf('.');
        // The dot must follow the last slash, at most five chars with dot: "/v.mp4?t=1" keeps
        // ".mp4", "/dir.v2/file" gets none.
        String ext = dot > path.lastIndexOf('/') && path.length() - dot <= 5 ? path.substring(dot) : "";
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            // %032x restores leading zeros BigInteger drops.
            return String.format("%032x", new BigInteger(1, md5)) + ext;
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
