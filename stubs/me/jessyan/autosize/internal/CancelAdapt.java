// Stand-in for AndroidAutoSize's CancelAdapt (library not served): marks an activity that keeps the
// system density; there is no density adaptation here, so it is only the marker.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
