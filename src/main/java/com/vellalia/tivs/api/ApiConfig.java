/*
 * Holds the server endpoint URLs and a page size as public static constants; some endpoints use
 * http and others use https.
 */
package com.vellalia.tivs.api;

public class ApiConfig {
    //拍一拍
    public static final String PYB = "http://www.app-server.example/updapter/pyb.php";
    //快捷搜索
    public static final String SO = "http://www.app-server.example/updapter/so.php";
    /**
     * The only non-URL constant here is a page size of 20.
     */
    public static final int pagesize = 20;
    
  public static final  String LOGIN = "https://www.app-server.example/ap/tivslgs.php";
    public static final  String REG = "https://www.app-server.example/ap/tivsreg.php";
    public static final  String Gfs = "http://www.app-server.example/ap/gfs.php";
    
    public static final  String Gx = "https://www.app-server.example/ap/tivsgx.php";
    
    public static final  String Dvpsa = "http://www.app-server.example/ap/dvpsa.php";
    public static final  String Taba = "http://www.app-server.example/ap/Taba.php";
  
    public static final  String Tbs = "http://www.app-server.example/ap/Tbs.php";
    
}
