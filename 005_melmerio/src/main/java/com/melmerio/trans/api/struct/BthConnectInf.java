/*
 * Holds a 64-byte name and a 16-byte mac and converts them to and from an 80-byte buffer, with the
 * name at offsets 0–63 and the mac at 64–79. It follows the same conventions as BthConfig: toBean
 * ignores a null or short buffer, setters return 1 for null and 2 for empty input, and getters
 * return new arrays.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.ByteUtils;

public class BthConnectInf implements StructInterface {
    private byte[] name;
    private byte[] mac;
    public BthConnectInf()
    {
        name = new byte[64];
        mac = new byte[16];
    }
    @Override
    public byte[] toBytes() {
        byte[] retBuf = new byte[size()];
        int pos = 0;
        ByteUtils.memcpy(retBuf, pos, name, 0, name.length);
        pos += name.length;
        ByteUtils.memcpy(retBuf, pos, mac, 0, mac.length);
        pos += mac.length;
        return retBuf;
    }

    @Override
    public int size() {
        return (name.length + mac.length);
    }

    @Override
    public void toBean(byte[] buf) {
        int pos = 0;
        if(null == buf)
        {
            return;
        }
        // Nothing is copied unless at least 80 bytes are available, so a short buffer leaves both
        // fields unchanged.
        if(buf.length < size())
        {
            return;
        }
        ByteUtils.memcpy(name, 0, buf, pos, name.length);
        pos += name.length;
        ByteUtils.memcpy(mac, 0, buf, pos, mac.length);
        pos += mac.length;

    }
    public int SetName(byte[] nameIn)
    {
        if(null == nameIn)
        {
            return 1;
        }
        if(0 == ByteUtils.strlen(nameIn))
        {
            return 2;
        }
        int size = ByteUtils.strlen(nameIn);
        // Input longer than the field is truncated, so a 20-byte mac keeps its first 16 bytes.
        if(size > name.length)
        {
            size = name.length;
        }
        ByteUtils.memcpy(name, 0, nameIn, 0, size);
        return 0;
    }
    public byte[] GetName()
    {
        byte[] out = new byte[name.length];
        ByteUtils.memcpy(out, name);
        return out;
    }
    public int SetMac(byte[] macIn)
    {
        if(null == macIn)
        {
            return 1;
        }
        if(0 == ByteUtils.strlen(macIn))
        {
            return 2;
        }
        int size = ByteUtils.strlen(macIn);
        if(size > mac.length)
        {
            size = mac.length;
        }
        ByteUtils.memcpy(mac, 0, macIn, 0, size);
        return 0;
    }
    public byte[] GetMac()
    {
        byte[] out = new byte[mac.length];
        ByteUtils.memcpy(out, mac);
        return out;
    }

}
