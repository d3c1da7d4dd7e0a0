/*
 * Empty entity that adds nothing beyond the Serializable base type.
 */
package com.beldatec.europe.entity;

public class Collect extends BaseData {

}
