package Dictionary;

import java.util.Vector;

/**
 * Singleton keeping up to ten visited entries; titles and meanings are parallel vectors that must
 * always share positions.
 */
public final class LookupHistory
{

	
	private String current;

	
	private String currentMeaning;

	
	private static LookupHistory instance;

	
	private Vector titles;

	
	private Vector meanings;

	
	private DictionaryCanvas navigator;

	private int index;
   
 
	private LookupHistory(DictionaryCanvas nav)
	{
		current = "";
		currentMeaning = "";
		index = 0;
		navigator = nav;
		titles = new Vector(10);
		meanings = new Vector(10);
		
	}

	/**
	 * Returns the shared instance of the <code>LookupHistory</code> class,
	 * creating it on first use.
	 * 
	 * @param nav
	 *            the canvas that displays the selected entries
	 * @return a reference to an instance of the <code>LookupHistory</code> class
	 */
	public static LookupHistory get(DictionaryCanvas nav)
	{
		// Only the canvas from the first call is kept; nav is ignored on every later call.
		if (instance == null)
		{
			instance = new LookupHistory(nav);
		}
		return instance;
	}

	/**
	 * Returns the title of the current entry.
	 */
	public final String getSelected()
	{
		return current;
	}

	/**
	 * Returns the navigation history.
	 */
	public final Vector getEntries()
	{
		return titles;
	}

	/**
	 * Adds a navigation entry to the history, dropping the oldest one when
	 * ten entries are already kept.
	 * 
	 * @param title
	 *            a title to add
	 * @param meaning
	 *            the meaning shown for the title
	 */
	public final void record(String title, String meaning)
	{
		int count = titles.size();
		// Dropping position 0 shifts every entry down one, so index is decremented to stay on the
		// same entry.
		if (count == 10)
		{
			titles.removeElementAt(0);
			meanings.removeElementAt(0);
			if (index > 0)
			{
				index--;
			}
		}
		else
		{
			// index follows the newest entry only when it already points at the last one: with
			// size 3 and index 2, index becomes 3.
			if (index == (titles.size() - 1))
			{
				index++;
			}
		}
		titles.addElement(title);
		meanings.addElement(meaning);
	}

	/**
	 * Navigates to the most recently selected entry.
	 */
	public final void show()
	{
		navigator.setMeaningText(currentMeaning);
	}

	
	public final void select(int idx)
	{
		// Out-of-range positions leave current and currentMeaning unchanged.
		if ((idx < 0) || (idx > (titles.size() - 1)))
		{
			return;
		}
		current = (String) titles.elementAt(idx);
		currentMeaning = (String) meanings.elementAt(idx);
	}

	
	public final void move(int delta)
	{
		index += delta;
	}

	
	public final int getIndex()
	{
		return index;
	}
}
