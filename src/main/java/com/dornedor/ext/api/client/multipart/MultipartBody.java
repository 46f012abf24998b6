/*
 * Carries a finished multipart payload together with the Content-Type header value that belongs to
 * it.
 */
package com.dornedor.ext.api.client.multipart;

public record MultipartBody(byte[] body, String contentType) { }
