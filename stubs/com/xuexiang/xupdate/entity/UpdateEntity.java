// Stand-in for XUpdate's UpdateEntity (library not served): a found new version, as the parser gives it.
package com.xuexiang.xupdate.entity;

public class UpdateEntity {
}
