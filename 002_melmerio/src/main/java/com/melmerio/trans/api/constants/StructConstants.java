package com.melmerio.trans.api.constants;

import com.melmerio.trans.api.struct.CommParaStruc;

public class StructConstants {
	/** The communication parameters CommApi works with. */
	public static CommParaStruc G_CommPara = new CommParaStruc();
}
