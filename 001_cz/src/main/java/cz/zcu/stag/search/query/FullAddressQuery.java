/*
 * Builds the fullAddress part of a query. Per token, the base prefix clause is FILTER, so it is
 * required without adding to the score, while an exact term clause boosted by 69 adds score as
 * SHOULD; getOccur returns MUST for the whole part.
 */
package cz.zcu.stag.search.query;

import cz.zcu.stag.search.AccentOption;

import java.util.HashMap;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BoostQuery;
import org.apache.lucene.search.TermQuery;

public class FullAddressQuery extends QueryCreatorCommons
{
	public FullAddressQuery()
	{
		super("fullAddress", new HashMap<>()
		{
			{
				put(AccentOption.ACCENT, BooleanClause.Occur.FILTER);
				put(AccentOption.NO_ACCENT, BooleanClause.Occur.FILTER);
			}
		});
	}

	@Override
	public BooleanClause.Occur getOccur()
	{
		return BooleanClause.Occur.MUST;
	}

	@Override
	protected void addQueryOfSingleToken(final AccentOption accentOption, final String token)
	{
		super.addQueryOfSingleToken(accentOption, token);
		builder.add(new BoostQuery(new TermQuery(new Term(getField(accentOption), token)), 69f), BooleanClause.Occur.SHOULD);
	}
}
