/*
 * Holds one server entry's connection and display data in mutable fields: the name, user name and
 * passeword, a flag URL, a file path, the IP, two ports, the type, ovpn and pem text, the group,
 * status strings, a latency, a JSONArray and an auth flag. Nothing here parses or validates a
 * value, so callers set and read each field directly.
 */
package com.valtavo.vpnthreesixfive.model;

import org.json.JSONArray;

public class ServerListModel
{
    /**
     * Every String field starts as an empty string rather than null, but the setters store
     * whatever they are given, so a getter can still return null.
     */
    private String serverName = "";

    private String userName = "";

    private String passeword = "";

	private String flagURL = "";

	private String serverFilePath = "";

	private String serverIP = "";

	/**
	 * Both ports are kept as text, and nothing in this class parses or range-checks them.
	 */
	private String serverPort_IKEV2 = "";

	private String serverPort_OpenVPN = "";

	private String type = "";

	private String ovpn = "";

	private String pem = "";

	private String groupName = "";

	private String status = "";

	/**
	 * This is free text like status, and no particular values are checked here.
	 */
	private String serverEnabledOrDisabled = "";

	/**
	 * Primitive float, so it is 0 until set. The getter boxes it to Float and the setter unboxes
	 * its Float argument, so setLatency(null) throws NullPointerException.
	 */
	private float latency;

	/**
	 * Null until setLB is called. The array is stored and returned by reference, so a change made
	 * through either the caller's copy or getLB shows up in the other.
	 */
	private JSONArray lb;

	/**
	 * Read through isAuthRequired and written through setAuthRequired, and it defaults to false.
	 */
	private boolean isAuthRequired = false;
     
	public String getFlagURL()
	{
		return flagURL;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public JSONArray getLB()
	{
		return lb;
	}

	public Float getLatency()
	{
		return latency;
	}

	public String getOVPN()
	{
		return ovpn;
	}

    public String getPasseword()
	{
        return passeword;
    }

	public String getPem()
	{
		return pem;
	}

	public String getServerEnabledOrDisabled()
	{
		return serverEnabledOrDisabled;
	}

	public String getServerFilePath()
	{
		return this.serverFilePath;
	}

	public String getServerIP()
	{
		return serverIP;
	}

	public String getServerName()
	{
		return serverName;
	}

	public String getServerPort_IKEV2()
	{
		return serverPort_IKEV2;
	}

	public String getServerPort_OpenVPN()
	{
		return serverPort_OpenVPN;
	}

	public String getStatus()
	{
		return status;
	}

	public String getType()
	{
		return type;
	}

    public String getUserName()
	{
        return userName;
    }

	public boolean isAuthRequired()
	{
		return isAuthRequired;
	}

	public void setAuthRequired( boolean authRequired )
	{
		isAuthRequired = authRequired;
	}

	public void setFlagURL(String flagURL)
	{
		this.flagURL = flagURL;
	}

	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}
    
	public void setLB(JSONArray lb)
	{
		this.lb = lb;
	}

	public void setLatency(Float latency)
	{
		this.latency = latency;
	}

	public void setOVPN(String ovpn)
	{
		this.ovpn = ovpn;
	}

    public void setPasseword(String passeword)
	{
        this.passeword = passeword;
    }

	public void setPem(String pem)
	{
		this.pem = pem;
	}

	public void setServerEnabledOrDisabled(String serverEnabledOrDisabled)
	{
		this.serverEnabledOrDisabled = serverEnabledOrDisabled;
	}

	public void setServerFilePath(String serverFilePath)
	{
		this.serverFilePath = serverFilePath;
	}

	public void setServerIP(String serverIP)
	{
		this.serverIP = serverIP;
	}

	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	public void setServerPort_IKEV2(String serverPort_IKEV2)
	{
		this.serverPort_IKEV2 = serverPort_IKEV2;
	}

	public void setServerPort_OpenVPN(String serverPort_OpenVPN)
	{
		this.serverPort_OpenVPN = serverPort_OpenVPN;
	}
    
    public void setStatus(String status)
	{
        this.status = status;
    }

	public void setType(String type)
	{
		this.type = type;
	}

    public void setUserName(String userName)
	{
        this.userName = userName;
    }
}
