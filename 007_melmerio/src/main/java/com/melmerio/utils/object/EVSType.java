/*
 * Three constants without fields or behavior, one for each field kind.
 */
package com.melmerio.utils.object;

/**
 * Kind of a field of a fixed-layout record: VSInt, VSShort or VSByte.
 */
public enum EVSType {
	INT, SHORT, BYTES
}
