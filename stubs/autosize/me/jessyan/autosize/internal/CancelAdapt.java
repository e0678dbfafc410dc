// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CancelAdapt): marks an activity that
// keeps the device's own density (which every screen does under the stand-in).
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
