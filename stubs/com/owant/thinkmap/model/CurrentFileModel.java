// Stand-in for ThinkMap's CurrentFileModel (library not served): a saved map file entry.
package com.owant.thinkmap.model;

import java.io.Serializable;

public class CurrentFileModel implements Serializable {
    public String fileName;
    /** filePath */
    public String filePath;
    /** mapRoot */
    public String mapRoot;
}
