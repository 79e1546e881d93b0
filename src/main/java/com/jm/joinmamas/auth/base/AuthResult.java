/*
 * Carries the outcome of a social-network sign-in: the token, an optional email, an error flag and
 * which network (VK or FB) produced it. It can travel between Android components as a Parcelable,
 * or be serialized as a Serializable. from() copies a result with a new email.
 */
package com.jm.joinmamas.auth.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AuthResult implements Parcelable, Serializable {

  public static final int VK = 1;
  public static final int FB = 2;
  public static final Parcelable.Creator<AuthResult> CREATOR = new Parcelable.Creator<AuthResult>() {
    @Override
    public AuthResult createFromParcel(Parcel source) {
      return new AuthResult(source);
    }

    @Override
    public AuthResult[] newArray(int size) {
      return new AuthResult[size];
    }
  };
  private String mail;
  private String token;
  private boolean isError;
  private int networkType;

  public AuthResult(String token, boolean isError, int networkType) {
    // Email starts null when only a token is known.
    this(token, null, isError, networkType);
  }

  public AuthResult(String token, String mail, boolean isError, int networkType) {
    this.token = token;
    this.mail = mail;
    this.isError = isError;
    this.networkType = networkType;
  }

  /**
   * Reads fields in the same order writeToParcel writes them: networkType, token, mail, isError.
   * Changing one order without the other corrupts unparcelled results.
   */
  protected AuthResult(Parcel in) {
    this.networkType = in.readInt();
    this.token = in.readString();
    this.mail = in.readString();
    this.isError = in.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.networkType);
    dest.writeString(this.token);
    dest.writeString(this.mail);
    dest.writeByte((byte) (this.isError ? 1 : 0));
  }

  public String getMail() {
    return mail;
  }

  public String getToken() {
    return token;
  }

  public boolean isError() {
    return isError;
  }

  public int getNetworkType() {
    return this.networkType;
  }

  /**
   * The copy always clears the error flag. For example, a VK result marked as an error, given a
   * new email, becomes a VK result with the same token and no error.
   */
  public static AuthResult from(AuthResult authResult, String newMail) {
    return new AuthResult(authResult.getToken(), newMail, false, authResult.getNetworkType());
  }
}
