/*
 * Activity that exercises a device's system, contactless and PIN pad APIs and logs each result
 * code. On create it stores an X500Principal in a JSONObject and reads it back, then starts a
 * background thread that initialises SystemApi, logs version data and writes a string to flash.
 * The button runs testTW, which writes six bytes to security memory and reads them back. testRSA
 * loads one modulus with two exponents into key slots 1 and 2 and feeds slot 1's output into slot
 * 2, and test requests PIN entry twice.
 */
package com.example.a90apiservicestest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.melmerio.trans.api.ContactlessApi;
import com.melmerio.trans.api.PedApi;
import com.melmerio.trans.api.SystemApi;
import com.melmerio.transex.ped.IGetPinResultListenner;

import javax.security.auth.x500.X500Principal;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity 
{
	Context mContext;
	String LOG_TAG="tag";
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mContext=this.getApplicationContext();

		javax.security.auth.x500.X500Principal x500=new javax.security.auth.x500.X500Principal("CN=Duke;OU=JavaSoft;O=Sun Microsystems;C=US");
		JSONObject json = new JSONObject();
		
		try {
			// Android's JSONObject stores a non-JSON object by reference, so the get below returns
			// the same X500Principal and the cast holds.
			json.put("x500", x500);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			
			X500Principal x500a = (X500Principal) json.get("x500");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The SystemApi calls run off the UI thread, with SystemInit_Api first, before the version
		// and flash calls.
		Thread t =  new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// The directory path is passed as bytes in the platform default charset.
				SystemApi.SystemInit_Api(0,  "/mnt/sdcard/test".getBytes(),MainActivity.this );
				Bundle bund = SystemApi.GetAllVersion_Api();
				Log.e("getversion", bund.toString());
				
				Log.i(LOG_TAG, "getHardwareVersion:" +SystemApi.getHardwareVersion());
				int ret = 0;
				String str1="A data number 1";
				String str2="A data number 2";
				int writeLen=0x1c00;
				int offset=0x0000;
				// Writes the 15 bytes of str1 to index 1, and ret keeps the returned code for the
				// log.
				ret=SystemApi.writeFlashData_Api(1, str1.getBytes());
				Log.i(LOG_TAG, "basic write file to se ret:" + ret);
			}
			
		});
		t.start();
		Button btn=(Button) findViewById(R.id.button1);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainActivity.this.testTW();
			}
		});
	}
	void testTW(){
		byte[] b={'a','b','c','1','1','1'};
		 // The same six bytes go to address 100 with length 6, and the read below uses the same
		 // address and length.
		 int ret = ContactlessApi.writeSecurityMem_Api(100, b, b.length);
		 Log.d("TW", "write ret = "+ret);
		 // The buffer holds 8 bytes but only 6 are requested, so substring(0, 6) keeps the read
		 // part and bytes 6 and 7 stay zero.
		 byte[] bPlain=new byte[8];
		 ret=ContactlessApi.readSecurityMem_Api(100, bPlain, 6);
		 Log.d("TW", "write ret = "+ret+"，dataOut :"+new String(bPlain).substring(0, 6));
	}

	void testRSA(){
		// Private key bytes (48) go here
		byte[] username = new byte[48];
		byte[] private_key_index = username;
		byte[] public_key_index = new byte[]{0x01,0x00,0x01};
		byte[] mod_data = {(byte)0xb3,0x02,(byte)0xe9,(byte)0xff,0x5b,0x39,0x48,(byte)0xb0,0x77,0x00,(byte)0x8c,0x1b,(byte)0xfb,0x27,0x7d,(byte)0x83,0x01,(byte)0xbe,(byte)0xae,(byte)0xc4,0x0a,(byte)0xfa,(byte)0xd5,0x08,(byte)0xf2,0x22,(byte)0xc0,(byte)0xf6,(byte)0xb0,0x5b,(byte)0xc0,(byte)0xbe,0x4c,0x22,0x6d,(byte)0x8b,(byte)0xaa,(byte)0xc8,0x04,(byte)0xa9,(byte)0x98,0x1b,(byte)0xfc,(byte)0xfc,0x77,0x02,(byte)0x95,(byte)0xeb};

		// For the 48-byte modulus, pt is 47 bytes all set to 1, et is 48 bytes and et_out is
		// 2048/8 = 256 bytes.
		byte[] pt = new byte[mod_data.length - 1];
		byte[] et = new byte[mod_data.length];
		byte[] et_out = new byte[2048/8];
		byte[] conf = new byte[128];
		java.util.Arrays.fill(pt, (byte)1);
		// conf[0] is 1 for both key writes and reset to 0 before the calculations, and after each
		// calculation conf[0] is logged as info.
		conf[0] = (byte) 0x01;
		
		byte[] exponents = new byte[2048/8];
		System.arraycopy(public_key_index, 0, exponents, 0, public_key_index.length);
		int ret;
		ret = PedApi.writeRSAKeyEx_Api(1, mod_data.length, mod_data, public_key_index.length, public_key_index, conf);                    
		Log.i("rsa_test", "pinpad write public key ret:"+ret+",public key len:"+public_key_index.length);
		ret = PedApi.writeRSAKeyEx_Api(2, mod_data.length, mod_data, private_key_index.length, private_key_index, conf);
		Log.i("rsa_test", "pinpad write private key ret:"+ret+",private key len:"+private_key_index.length);
		conf[0] = (byte) 0x00;
		// ret serves as the output length: the log reads et_out[ret-1], and ret bytes are then
		// copied into et for the slot 2 pass.
		ret = PedApi.calcRSAEx_Api(1, pt.length, pt, et_out, conf);
		Log.i("rsa_test", "pinpad calc rsa ret:"+ret+",dataOut:"+et_out[0]+","+et_out[ret-1]+",info:"+conf[0]);

		System.arraycopy(et_out, 0, et, 0, ret);
		ret = PedApi.calcRSAEx_Api(2, et.length, et, et_out, conf);
		Log.i("rsa_test", "pinpad calc rsa ret:"+ret+",dataOut:"+et_out[0]+","+et_out[ret-1]+",info:"+conf[0]);
	}
	void test(){
		try
		{
			PedApi.PEDGetEMVOfflinePin_Api("请输入密码",4, 6,60);
			
			byte[] b=new byte[4];
			// b[0] stays 0, so the array passed is 0, 4, 5, 6.
			b[1]=4;
			b[2]=5;
			b[3]=6;
			PedApi.PEDGetExpress_Api("请输入密码", b, 60, new IGetPinResultListenner.Stub() {
				
				@Override
				public void onTimerOut() throws RemoteException {
					Log.i("123", "timeout");
				}
				
				@Override
				public void onError(int errcode, String info) throws RemoteException {
					Log.i("123", "timeout");
				}
				
				@Override
				public void onEnter(byte[] data) throws RemoteException {
					Log.i("123", "timeout");
				}
				
				@Override
				public void onClick(int currentLen) throws RemoteException {
					Log.i("123", "timeout");
				}
				
				@Override
				public void onCancle() throws RemoteException {
					Log.i("123", "timeout");
				}
			} );
			
		}catch (Exception e){
			// If the first PIN call throws, the second is skipped and the stack trace is printed.
			e.printStackTrace();
		}
	}
}
