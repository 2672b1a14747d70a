/*
 * Stand-in for the com.file.downloader HTTP downloader's OutOfSpaceException: a small working
 * replacement written from this project's calls.
 */
package com.file.downloader.exception;

import java.io.IOException;

/**
 * The rest of the file does not fit in the free space of the target folder.
 */
public class OutOfSpaceException extends IOException {

    public OutOfSpaceException(long neededBytes, long freeBytes) {
        super("needs " + neededBytes + " bytes, " + freeBytes + " free");
    }
}
