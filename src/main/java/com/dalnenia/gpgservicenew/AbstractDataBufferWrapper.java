/*
 * Wraps a Play services data buffer so that entries can be read by position, counted and released.
 * Every method works on a missing buffer too, returning null or 0 without touching it.
 */
package com.dalnenia.gpgservicenew;

import anywheresoftware.b4a.BA;

import com.google.android.gms.common.data.AbstractDataBuffer;

@BA.ShortName("GPGSAbstractDataBuffer")
public class AbstractDataBufferWrapper {
    /**
     * Each wrapper holds its own buffer; Release empties only this one.
     */
    private AbstractDataBuffer<?> _buffer;

    public AbstractDataBufferWrapper() {
        _buffer = null;
    }

    public AbstractDataBufferWrapper(AbstractDataBuffer<?> buffer) {
        _buffer = buffer;
    }

    public Object Get(int pos){
        if (_buffer != null){
            return _buffer.get(pos);
        }
        return null;
    }

    public int GetCount(){
        if (_buffer != null){
            return _buffer.getCount();
        }
        return 0;
    }

    public Object GetObject(){
        if (_buffer != null){
            return _buffer;
        }
        return null;
    }

    public void Release(){
        if (_buffer != null){
            _buffer.release();
        }
        // Clearing the field after release makes later Get, GetCount and GetObject calls return
        // null or 0, so a released buffer is never read.
        _buffer = null;
    }
}
