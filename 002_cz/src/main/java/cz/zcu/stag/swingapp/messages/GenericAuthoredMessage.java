/*
 * Base for messages that carry the object that sent them; the author is fixed at construction and
 * may be null.
 */
package cz.zcu.stag.swingapp.messages;

abstract public class GenericAuthoredMessage implements GenericMessage
{
	protected Object author;

	protected GenericAuthoredMessage(Object author)
	{
		this.author = author;
	}

	public Object getAuthor()
	{
		return author;
	}

	@Override
	public String toString()
	{
		return "GenericAuthoredMessage{" +
				"author=" + author +
				'}';
	}
}
