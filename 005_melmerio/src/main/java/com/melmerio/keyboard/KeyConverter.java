package com.melmerio.keyboard;

public class KeyConverter {

	// Maps a platform key code to the terminal's key value; unknown codes pass through unchanged
	public int keyConverter(int key){
		switch(key){
			case 4://back
			{
				return 123;
			}
			case 5://call
			{
				return 0x07;
			}
			case 6://endcall
			{
				return 0x0b;
			}
			case 21://LEFT
			{
				return 24;
			}
			case 42://*
			{
				return 42;
			}
			case 56:
			{
				return 0;
			}
			case 58:
			{
				return 35;
			}
			case 66://ENTER
			{
				return 125;
			}
			case 67://BS
			{
				return 124;
			}
			case 112:
			{
				return 9;
			}
			case 113:
			{
				return 5;
			}
			case 114:
			{
				return 32;
			}
			case 115:
			{
				return 20;
			}
			case 116:
			{
				return 21;
			}
			case 117:
			{
				return 8;
			}
			case 119:
			{
				return 12;
			}
			case 121:
			{
				return 3;
			}
			case 135:
			{
				return 10;
			}
			case 136:
			{
				return 6;
			}
			case 141://ESC
			{
				return 25;
			}
			case 229:
			{
				return 0;
			}
			case 232:
			{
				return 0;
			}
			case 1131:
			{
				return 2;
			}
			default:
				return key;
		}
	}
}
