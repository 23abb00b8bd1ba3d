/*
 * Plain holder for an imported OpenVPN profile: file location, names, credentials, flag and server
 * address. VPNProfileDatabase writes each getter to the column of the same meaning, and it finds
 * stored profiles by profile name, username, password and server IP.
 */
package com.valtavo.vpnthreesixfive.model;

/**
 * An imported OpenVPN profile as stored in VPNProfileDatabase; string fields start empty.
 */
public class VPNProfileModelClasss
{
    /**
     * Each field starts as an empty string, so a getter returns null only after its setter was
     * given null.
     */
    private String filepath = "";

    private String filename = "";

    private String profilename = "";

    private String username = "";

    private String password = "";

    private String flag = "";

    private String serverIP = "";

    public String getFilepath()
    {
        return filepath;
    }

    public String getFilename()
    {
        return filename;
    }

    public String getProfilename()
    {
        return profilename;
    }

    public String getUsername()
    {
        return username;
    }

    public String getPassword()
    {
        return password;
    }

    public String getFlag()
    {
        return flag;
    }

    public String getServerIP()
    {
        return serverIP;
    }

    /**
     * Setters store exactly what they get, null included, and replace the empty default.
     */
    public void setFilepath(String filepath)
    {
        this.filepath = filepath;
    }

    public void setFilename(String filename)
    {
        this.filename = filename;
    }

    public void setProfilename(String profilename)
    {
        this.profilename = profilename;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setFlag(String flag)
    {
        this.flag = flag;
    }

    public void setServerIP(String serverIP)
    {
        this.serverIP = serverIP;
    }
}
