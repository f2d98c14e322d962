package com.vallavel.widget;

/**
 * Only the owner of the listener type that the host's peer
 * (mono.com.hdl.widget.HDLArcSeekBar_OnProgressChangeListenerImplementor) implements; the bar itself
 * is not part of this code.
 */
public abstract class HDLArcSeekBar {

    public interface OnProgressChangeListener {
        /**
         * These signatures must match what the host's peer implementor expects. Changing them
         * breaks that peer.
         */
        void onProgressChanged(HDLArcSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(HDLArcSeekBar seekBar);

        void onStopTrackingTouch(HDLArcSeekBar seekBar);
    }
}
