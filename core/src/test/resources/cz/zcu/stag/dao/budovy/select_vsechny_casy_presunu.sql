select odkud, kam, minut from casy_presunu
