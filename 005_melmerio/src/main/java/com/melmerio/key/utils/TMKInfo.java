package com.melmerio.key.utils;

/**
 * Base of the key records (TMKInfoMaster); it adds nothing of its own.
 */
public class TMKInfo {
}
