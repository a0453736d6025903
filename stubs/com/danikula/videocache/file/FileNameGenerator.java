// Stand-in for the AndroidVideoCache library's FileNameGenerator, written for this app: names a cache file for a url.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
