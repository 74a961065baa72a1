/*
 * Builds the city part of a search query: each token adds the base class's prefix clause and an
 * exact term clause boosted by 6, both SHOULD, so a token equal to an indexed city term scores
 * above one that only prefixes it.
 */
package cz.zcu.stag.search.query;

import cz.zcu.stag.search.AccentOption;

import java.util.HashMap;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BoostQuery;
import org.apache.lucene.search.TermQuery;

public class CityQuery extends QueryCreatorCommons
{
	public CityQuery()
	{
		super("city", new HashMap<>()
		{
			{
				put(AccentOption.ACCENT, BooleanClause.Occur.SHOULD);
				put(AccentOption.NO_ACCENT, BooleanClause.Occur.SHOULD);
			}
		});
	}

	@Override
	public BooleanClause.Occur getOccur()
	{
		return BooleanClause.Occur.SHOULD;
	}

	@Override
	protected void addQueryOfSingleToken(final AccentOption accentOption, final String token)
	{
		super.addQueryOfSingleToken(accentOption, token);
		builder.add(new BoostQuery(new TermQuery(new Term(getField(accentOption), token)), 6), BooleanClause.Occur.SHOULD);
	}
}
