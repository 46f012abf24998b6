/*
 * Mutable result of a file deposit, holding a status, message, file name, remote path and local
 * archive path. Each setter-style method assigns one field and returns this, so calls can be
 * chained. Because those methods carry @JsonProperty, Jackson uses them as setters for the
 * matching JSON keys, and the implicit no-argument constructor lets it create the instance first.
 */
package com.dornedor.ext.api.dto.prisecommande;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PriseCmdDepositResult {
  /**
   * All fields start as null, so a getter returns null for any value that was never set.
   */
  private String status;
  private String message;
  private String fileName;
  private String remotePath;
  private String localArchivePath;

  public String getFileName() {
    return fileName;
  }

  @JsonProperty("fileName")
  public PriseCmdDepositResult fileNameOf(String fileName) {
    this.fileName = fileName;
    return this;
  }

  public String getLocalArchivePath() {
    return localArchivePath;
  }

  @JsonProperty("localArchivePath")
  public PriseCmdDepositResult localArchivePathOf(String localArchivePath) {
    this.localArchivePath = localArchivePath;
    return this;
  }

  public String getRemotePath() {
    return remotePath;
  }

  @JsonProperty("remotePath")
  public PriseCmdDepositResult remotePathOf(String remotePath) {
    this.remotePath = remotePath;
    return this;
  }

  public String getStatus() {
    return status;
  }

  @JsonProperty("status")
  public PriseCmdDepositResult statusOf(String status) {
    this.status = status;
    return this;
  }

  public String getMessage() {
    return message;
  }

  @JsonProperty("message")
  public PriseCmdDepositResult messageOf(String message) {
    this.message = message;
    return this;
  }
}
