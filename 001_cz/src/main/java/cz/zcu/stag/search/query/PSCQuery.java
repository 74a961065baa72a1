/*
 * Builds the psc part of a query from exact term clauses only: the override skips the base prefix
 * clause, so a partial token matches nothing, and each term is an unboosted SHOULD.
 */
package cz.zcu.stag.search.query;

import cz.zcu.stag.search.AccentOption;

import java.util.HashMap;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.TermQuery;

public class PSCQuery extends QueryCreatorCommons
{
	public PSCQuery()
	{
		super("psc", new HashMap<>()
		{
			{
				put(AccentOption.ACCENT, BooleanClause.Occur.SHOULD);
				put(AccentOption.NO_ACCENT, BooleanClause.Occur.SHOULD);
			}
		});
	}

	@Override
	protected void addQueryOfSingleToken(final AccentOption accentOption, final String token)
	{
		builder.add(new TermQuery(new Term(getField(accentOption), token)), BooleanClause.Occur.SHOULD);
	}

	@Override
	public BooleanClause.Occur getOccur()
	{
		return BooleanClause.Occur.SHOULD;
	}
}
