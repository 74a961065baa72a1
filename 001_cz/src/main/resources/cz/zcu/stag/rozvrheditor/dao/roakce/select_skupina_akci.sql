-- A group of events taught together (parameter: skraidno)
SELECT s.skraidno, s.plan, s.obsazeni, s.owner
  FROM skupiny_akci s
 WHERE s.skraidno = ?
