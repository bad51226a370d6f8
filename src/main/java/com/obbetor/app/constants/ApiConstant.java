/*
 * Holds relative endpoint paths for the app's HTTP requests, grouped into disease data, expert
 * contacts and management info.
 */
package com.obbetor.app.constants;

public class ApiConstant {

    // disease
    public static final String GET_DISEASE_CATEGORIES = "kategori/getdata";
    public static final String GET_DISEASE_BREED_LIST = "penyakit_indukan/getdata";
    /**
     * This path ends with a slash because callers append a numeric id, e.g. GET_GALLERY + 5 gives
     * "penyakit_indukan/getGaleri/5".
     */
    public static final String GET_GALLERY = "penyakit_indukan/getGaleri/";
    public static final String GET_DISEASE_YOUNG_LIST = "penyakit_anak_sapi/getdata";
    public static final String GET_MANAGEMENT_LIST = "penyakit_indukan/getdatamanajemen";

    // contact
    public static final String GET_CONTACT_LIST = "kontak_ahli/getdata";
    public static final String GET_SPECIALIST_LIST = "spesialis/getdata";

    // management info
    public static final String GET_MANAGEMENT_INFO = "manajemen_sapi/getdata";
}
