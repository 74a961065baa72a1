/*
 * Holds one log record (type, application, component, user, messages, start time, duration) and
 * renders it as a semicolon-separated line in toLogString. The timestamp is taken at construction,
 * so an item with no explicit duration reports the time elapsed until it is rendered.
 */
package cz.zcu.util.logging;

public class LogItem
{
	/**
	 * Each type carries a code from 0 to 4, but toLogString writes the enum name, not the code.
	 */
	public static enum LogType
	{
		DEBUG(0), INFO(1), WARN(2), ERROR(3), PERFORMANCE(4);
		
		private int code;
		
		LogType(int code)
		{
			this.code = code;
		}
	};
	
	String user;
	String component;
	String application;
	String host;
	
	String shortMessage;
	String longMessage;
	
	long timestamp;
	/**
	 * The value -1 means no duration was given, and toLogString then computes the elapsed time
	 * since timestamp instead.
	 */
	long duration = -1;
	
	LogType type;

	public LogItem(LogType type, String application, String component, String user)
	{
		this.type = type;
		this.application = application;
		this.component = component;
		this.user = user;
		
		timestamp = System.currentTimeMillis();
	}
	
	/**
	 * An explicit duration is written as is: passing 250 always yields 250 in the log line,
	 * however late it is rendered.
	 */
	public LogItem(LogType type, String application, String component, String user, long duration)
	{
		this.type = type;
		this.application = application;
		this.component = component;
		this.user = user;
		
		timestamp = System.currentTimeMillis();
		
		this.duration = duration;
	}
	
	public LogItem(LogType type, String application, String component, String user, String message)
	{
		this.type = type;
		this.application = application;
		this.component = component;
		this.user = user;
		
		timestamp = System.currentTimeMillis();
		
		this.shortMessage = message;
	}

	public String getUser()
	{
		return user;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public String getComponent()
	{
		return component;
	}

	public void setComponent(String component)
	{
		this.component = component;
	}

	public String getApplication()
	{
		return application;
	}

	public void setApplication(String application)
	{
		this.application = application;
	}

	public String getShortMessage()
	{
		return shortMessage;
	}

	public void setShortMessage(String shortMessage)
	{
		this.shortMessage = shortMessage;
	}

	public String getLongMessage()
	{
		return longMessage;
	}

	public void setLongMessage(String longMessage)
	{
		this.longMessage = longMessage;
	}

	public Long getTimestamp()
	{
		return timestamp;
	}

	/**
	 * The argument is unboxed, so passing null throws NullPointerException.
	 */
	public void setTimestamp(Long timestamp)
	{
		this.timestamp = timestamp;
	}

	public LogType getType()
	{
		return type;
	}

	public void setType(LogType type)
	{
		this.type = type;
	}
	
	public String toLogString()
	{
		StringBuilder builder = new StringBuilder(100);
			
		// Fields appear as
		// type;application;component;timestamp;duration;user;shortMessage;longMessage plus a
		// newline, and null user or messages become empty. For example, an item created at 1000
		// with no duration and rendered at 1300 shows duration 300.
		builder.append(type)
						.append(";")
						.append(application)
						.append(";")
						.append(component)
						.append(";")
						.append(timestamp)
						.append(";")
						.append(duration == -1 ? System.currentTimeMillis() - timestamp : duration)
						.append(";")
						.append(user == null ? "" : user)
						.append(";")
						.append(shortMessage == null ? "" : shortMessage)
						.append(";")
						.append(longMessage == null ? "" : longMessage)
						.append("\n");
		
		return builder.toString();
	}
}
