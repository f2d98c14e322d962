package com.vallavel.widget;

/**
 * Only the owner of the listener type that the host's peer
 * (mono.com.hdl.widget.HDLDiyImageVerticalSeekBar_OnProgressChangeListenerImplementor) implements; the bar itself
 * is not part of this code.
 */
public abstract class HDLDiyImageVerticalSeekBar {

    public interface OnProgressChangeListener {
        /**
         * Same signatures the host's peer implementor expects. Renaming a method or changing a
         * parameter breaks it.
         */
        void onProgressChanged(HDLDiyImageVerticalSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(HDLDiyImageVerticalSeekBar seekBar);

        void onStopTrackingTouch(HDLDiyImageVerticalSeekBar seekBar);
    }
}
