/*
 * Empty base class whose only role is to make its subclasses Serializable.
 */
package com.beldatec.europe.entity;

import java.io.Serializable;

public class BaseData implements Serializable {

}
