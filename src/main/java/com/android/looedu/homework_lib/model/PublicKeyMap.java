package com.android.looedu.homework_lib.model;

/**
 * The server's RSA public key reply of /key. No field of it is read yet.
 */
public class PublicKeyMap {
}
