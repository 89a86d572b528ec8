/*
 * Holds fixed-size fields and converts them to and from one flat buffer laid out as name, pin, mac
 * and an RFU block, in that order. toBytes and toBean walk the fields with a running offset, so
 * both must keep the same order and sizes, and size() is their sum. Setters copy as many bytes as
 * ByteUtils.strlen reports, capped at the field length. Getters hand back a new array of the
 * field's size.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.ByteUtils;

public class BthConfig implements StructInterface {
    private byte[] name;
    private byte[] pin;
    private byte[] mac;
    private byte[] RFU;

    public BthConfig()
    {
        // These sizes fix the layout: name at 0–63, pin at 64–79, mac at 80–95 and RFU at 96–103,
        // so size() is 104.
        name = new byte[64];
        pin = new byte[16];
        mac = new byte[16];
        RFU = new byte[8];
    }

    @Override
    public byte[] toBytes() {
        byte[] retBuf = new byte[size()];
        int pos = 0;
        ByteUtils.memcpy(retBuf, pos, name, 0, name.length);
        pos += name.length;
        ByteUtils.memcpy(retBuf, pos, pin, 0, pin.length);
        pos += pin.length;
        ByteUtils.memcpy(retBuf, pos, mac, 0, mac.length);
        pos += mac.length;
        ByteUtils.memcpy(retBuf, pos, RFU, 0, RFU.length);
        pos += RFU.length;
        return retBuf;
    }

    @Override
    public int size() {
        return (name.length + pin.length + mac.length + RFU.length);
    }

    @Override
    public void toBean(byte[] buf) {
        int pos = 0;
        if(null == buf)
        {
            return;
        }
        // A null or shorter buffer returns before any copy, leaving every field as it was. A
        // longer buffer is read only up to 104 bytes.
        if(buf.length < size())
        {
            return;
        }
        ByteUtils.memcpy(name, 0, buf, pos, name.length);
        pos += name.length;
        ByteUtils.memcpy(pin, 0, buf, pos, pin.length);
        pos += pin.length;
        ByteUtils.memcpy(mac, 0, buf, pos, mac.length);
        pos += mac.length;
        ByteUtils.memcpy(RFU, 0, buf, pos, RFU.length);
        pos += RFU.length;

    }
    public int SetName(byte[] nameIn)
    {
        if(null == nameIn)
        {
            return 1;
        }
        // Returns 1 for null, 2 for an empty string, and otherwise 0 after copying; a 70-byte name
        // is cut to its first 64 bytes.
        if(0 == ByteUtils.strlen(nameIn))
        {
            return 2;
        }
        int size = ByteUtils.strlen(nameIn);
        if(size > name.length)
        {
            size = name.length;
        }
        ByteUtils.memcpy(name, 0, nameIn, 0, size);
        return 0;
    }
    public byte[] GetName()
    {
        // A new array is returned, so writing into it does not change this object's field.
        byte[] out = new byte[name.length];
        ByteUtils.memcpy(out, name);
        return out;
    }
    public int SetPin(byte[] pinIn)
    {
        if(null == pinIn)
        {
            return 1;
        }
        if(0 == ByteUtils.strlen(pinIn))
        {
            return 2;
        }
        int size = ByteUtils.strlen(pinIn);
        if(size > pin.length)
        {
            size = pin.length;
        }
        ByteUtils.memcpy(pin, 0, pinIn, 0, size);
        return 0;
    }
    public byte[] GetPin()
    {
        byte[] out = new byte[pin.length];
        ByteUtils.memcpy(out, pin);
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
