/*
 * Holds program-wide settings: the login user and database, the workspace window state, position
 * and size, and the search-list option. Subclasses supply load and store. This class resolves the
 * per-user files they use: a hidden directory under user.home named after the application, holding
 * commonSettings.xml and searchHistory.xml. Constructing any subclass also changes the global
 * Swing tooltip timing. loadFrom copies the values from another settings bean.
 */
package cz.zcu.stag.swingapp.beans;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.swingapp.main.Application;

import java.io.File;

import javax.swing.ToolTipManager;

import org.apache.log4j.Logger;

public abstract class GenericProgramSettingsBean {

    private static final Logger logger = Logger.getLogger(GenericProgramSettingsBean.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    private String userName;
    private String database;
    /**
     * The workspace values are Integers, so null means the value was never set.
     */
    private Integer workspaceState;
    private Integer workspaceLocationX;
    private Integer workspaceLocationY;
    private Integer workspaceSizeX;
    private Integer workspaceSizeY;
    /**
     * Defaults to true and is not copied by loadFrom.
     */
    private boolean autoAddEverySearchToList = true;

    /**
     * ToolTipManager is a shared singleton, so these delays apply to every tooltip in the
     * application and are set again each time a subclass is built.
     */
    protected GenericProgramSettingsBean() {
        //zmena nastaveni tooltipu
        ToolTipManager.sharedInstance().setInitialDelay(400); //default 750 ms
        // 30*1000 keeps a tooltip on screen for 30 seconds.
        ToolTipManager.sharedInstance().setDismissDelay(30*1000); //default 4000 ms
        ToolTipManager.sharedInstance().setReshowDelay(1000); //default 500 ms

    }

    public abstract void load();

    /**
     * Builds user.home, a separator, a dot and the application name, and creates the directory
     * with mkdirs if needed. Returns null when user.home is empty, and returns the directory even
     * if it could not be created.
     */
    public File getAppHomeDir() {
        String userHome = System.getProperty("user.home");
        if(HelperFunctions.isEmpty(userHome)) return null;
        File dir = new File(userHome + File.separatorChar + "." + Application.getInstance().getApplicationName());
        dir.mkdirs();
        return dir;
    }
    /**
     * Null when there is no home directory; the returned file may not exist yet.
     */
    public File getSettingsFile() {
        File dir = getAppHomeDir();
        if(dir==null) return null;
        return new File(dir, "commonSettings.xml");
    }

    public File getSearchHistoryFile() {
        File dir = getAppHomeDir();
        if(dir==null) return null;
        return new File(dir, "searchHistory.xml");
    }

    /**
     * Always true here; it is public and not final, so subclasses can override it.
     */
    public boolean isReady() {
        return true;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDatabase() {
        return database;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    /**
     * Copies the seven user and workspace fields from another settings bean. Any other object, or
     * null, fails the instanceof test and leaves this bean unchanged.
     */
    public void loadFrom(Object unmarshaled) {
        if(unmarshaled instanceof GenericProgramSettingsBean) {
            GenericProgramSettingsBean settingsBean = (GenericProgramSettingsBean) unmarshaled;
            setDatabase(settingsBean.getDatabase());
            setUserName(settingsBean.getUserName());
            setWorkspaceState(settingsBean.getWorkspaceState());
            setWorkspaceLocationX(settingsBean.getWorkspaceLocationX());
            setWorkspaceLocationY(settingsBean.getWorkspaceLocationY());
            setWorkspaceSizeX(settingsBean.getWorkspaceSizeX());
            setWorkspaceSizeY(settingsBean.getWorkspaceSizeY());
        }
    }

    public abstract void store();
    
    public Integer getWorkspaceSizeY() {
        return workspaceSizeY;
    }

    public void setWorkspaceSizeY(Integer workspaceSizeY) {
        this.workspaceSizeY = workspaceSizeY;
    }

    public Integer getWorkspaceSizeX() {
        return workspaceSizeX;
    }

    public void setWorkspaceSizeX(Integer workspaceSizeX) {
        this.workspaceSizeX = workspaceSizeX;
    }

    public Integer getWorkspaceLocationY() {
        return workspaceLocationY;
    }

    public void setWorkspaceLocationY(Integer workspaceLocationY) {
        this.workspaceLocationY = workspaceLocationY;
    }

    public Integer getWorkspaceLocationX() {
        return workspaceLocationX;
    }

    public void setWorkspaceLocationX(Integer workspaceLocationX) {
        this.workspaceLocationX = workspaceLocationX;
    }

    public Integer getWorkspaceState() {
        return workspaceState;
    }

    public void setWorkspaceState(Integer workspaceState) {
        this.workspaceState = workspaceState;
    }


    @Override
    public String toString() {
        return "GenericProgramSettingsBean{" +
               "userName='" + userName + '\'' +
               ", database='" + database + '\'' +
               ", workspaceState=" + workspaceState +
               ", workspaceLocationX=" + workspaceLocationX +
               ", workspaceLocationY=" + workspaceLocationY +
               ", workspaceSizeX=" + workspaceSizeX +
               ", workspaceSizeY=" + workspaceSizeY +
               '}';
    }

    public void setAutoAddEverySearchToList(boolean autoAddEverySearchToList) {
        this.autoAddEverySearchToList = autoAddEverySearchToList;
    }

    public boolean isAutoAddEverySearchToList() {
        return autoAddEverySearchToList;
    }
}
