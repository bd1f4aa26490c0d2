/*
 * Holds the name and address shown in one row of the outlet list.
 */
package com.bririza.penang.lite;

public class Outlet {
	public Outlet(){}
    public Outlet(String name, String address) { 
      this.name = name;
      this.address = address;
    } 
    
    public String name;
    public String address;
}
