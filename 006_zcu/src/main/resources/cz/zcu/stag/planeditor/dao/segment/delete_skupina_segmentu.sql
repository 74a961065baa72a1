-- removes a group of segments (parameter: oridno)
DELETE FROM skupiny_segmentu WHERE oridno = ?
