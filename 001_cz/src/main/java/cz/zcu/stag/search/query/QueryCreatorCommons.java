/*
 * Shared token handling for the address query creators: each token becomes a PrefixQuery on the
 * field getField picks for the accent option, joined with the clause kind the subclass's occurMap
 * gives for that option.
 */
package cz.zcu.stag.search.query;

import cz.zcu.stag.search.AccentOption;
import cz.zcu.stag.search.QueryCreator;

import java.util.Map;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.PrefixQuery;
import org.apache.lucene.search.Query;

abstract class QueryCreatorCommons extends QueryCreator
{
	private final Map<AccentOption, BooleanClause.Occur> occurMap;

	public QueryCreatorCommons(final String field, final Map<AccentOption, BooleanClause.Occur> occurMap)
	{
		super(field);
		this.occurMap = occurMap;
	}

	@Override
	protected void addQueryOfSingleToken(final AccentOption accentOption, final String token)
	{
		final Query prefixQuery = new PrefixQuery(new Term(getField(accentOption), token));
		builder.add(prefixQuery, occurMap.get(accentOption));
	}

}
